package com.lorvotra.fragment;

import android.support.v4.app.Fragment;

/**
 * A page that hosts an ad bar (view.ads.NativeAdsView) in its list.
 */
public abstract class HostFragment extends Fragment {
}
