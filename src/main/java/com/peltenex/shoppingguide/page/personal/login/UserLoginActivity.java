/*
 * Login screen where the back row and the login button share one click handler. login checks the
 * fields locally, then sends a signed request with the account and password, each encoded
 * separately. On the main thread it either stores the returned token and closes, or shows a
 * failure toast.
 */
package com.peltenex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;
import com.peltenex.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录：账号和密码都填写后向接口登录，登录凭证保存在设备上，然后关闭页面
 */
public class UserLoginActivity extends BaseActivity {
    private EditText edtAccount;
    private EditText edtPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        edtAccount = (EditText) findViewById(R.id.edt_login_account);
        edtPassword = (EditText) findViewById(R.id.edt_login_password);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these two views get this listener, so anything other than the login button is the
        // back row, and it closes the screen.
        if (v.getId() == R.id.btn_login) {
            login();
        } else {
            finish();
        }
    }

    private void login() {
        // The account is trimmed but the password is taken as typed, so spaces around a password
        // are sent as part of it. An account made only of spaces counts as empty.
        String account = edtAccount.getText().toString().trim();
        String password = edtPassword.getText().toString();
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("user/login"));
        params.put("account", RequestSigner.encodeParam(account));
        params.put("password", RequestSigner.encodeParam(password));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestLogin(RequestSigner.buildSignedParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // The token is read from the token key of the response data map, and the
                        // screen closes only after it is saved.
                        LoginUtil.saveToken(UserLoginActivity.this, response.getData().get("token"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error delivered by the request gets the same toast and leaves the
                        // screen open with the fields as entered.
                        Toast.makeText(UserLoginActivity.this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
