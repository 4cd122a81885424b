// Stand-in for KProgressHUD's spinner contract (com.kaopiz:kprogresshud, not served): a view that spins at a given speed.
package com.kaopiz.kprogresshud;

public interface Indeterminate {
    void setAnimationSpeed(float scale);
}
