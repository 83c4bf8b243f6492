// Stand-in for ConvenientBanner's item click listener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
