// Stand-in for the MultiSpinnerFilter library (not on Maven Central): told of the choices once picked.
package com.androidbuts.multispinnerfilter;

import java.util.List;

public interface SpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}
