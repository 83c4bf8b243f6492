// Stand-in for SwipeToLoadLayout's load-more listener (obfuscated b_2): f_() is onLoadMore.
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void f_();
}
