/*
 * Two-method callback; each method receives a pair of strings.
 */
package com.renvofen.mmc.callbacks;

public interface StringPairListener {

    void onFirst(String left,String right);

    void onSecond(String number,String second);

}
