// Stand-in for ConvenientBanner's page listener (obfuscated a_2): a(int) takes the page position.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
