// Stand-in for the support library's Fragment (obfuscated name m): the framework's
// android.app.Fragment, with each lifecycle callback handed on to the obfuscated name the app overrides.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends android.app.Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    /** onAttach */
    public void a(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    /** onCreate */
    public void b(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        B_();
    }

    /** onStart */
    public void B_() {
    }

    @Override
    public void onResume() {
        super.onResume();
        G_();
    }

    /** onResume */
    public void G_() {
    }

    @Override
    public void onPause() {
        super.onPause();
        s();
    }

    /** onPause */
    public void s() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f();
    }

    /** onDestroyView */
    public void f() {
    }

    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public Bundle h() {
        return getArguments();
    }

    /** the host activity */
    public FragmentActivity j() {
        return (FragmentActivity) getActivity();
    }

    /** getContext */
    public Context E_() {
        return getContext();
    }

    /** the child fragment manager */
    public p m() {
        return new p(getChildFragmentManager());
    }
}
