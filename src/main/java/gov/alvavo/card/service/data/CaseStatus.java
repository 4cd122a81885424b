/*
 * Case states, each bundling a display name, a string resource, a step number from 1 to 3 and an
 * icon resource.
 */
package gov.alvavo.card.service.data;

import gov.alvavo.pass.R;

public enum CaseStatus {

    /**
     * Steps group the states: 1 is SIGN_FOR, SEND and UNKNOWN; 2 is PENDING through TIMEOUT; 3 is
     * PASS, CHECK, CLOSED and FAILED. Several states share icons, for example SIGN_FOR and
     * PENDING.
     */
    SIGN_FOR("待簽收", R.string.platform_sign_for, 1, R.drawable.ic_platform_pending),
    SEND("資料已寄達", R.string.platform_data_send, 1, R.drawable.ic_platform_sent),
    PENDING("待審核", R.string.platform_pending, 2, R.drawable.ic_platform_pending),
    PAY("待繳費", R.string.platform_pay, 2, R.drawable.ic_platform_pay),
    CORRECTION("待補正", R.string.platform_correction, 2, R.drawable.ic_platform_correction),
    TIMEOUT_NO_PAY("逾期未繳費", R.string.platform_timeout_no_pay, 2, R.drawable.ic_platform_timeout),
    TIMEOUT("逾期未寄達", R.string.platform_timeout, 2, R.drawable.ic_platform_timeout),
    PASS("通過", R.string.platform_pass, 3, R.drawable.ic_platform_completed_pass),
    CHECK("存查", R.string.platform_check, 3, R.drawable.ic_platform_completed_pass),
    CLOSED("已結案", R.string.platform_closed, 3, R.drawable.ic_platform_completed_pass),
    FAILED("不通過", R.string.platform_failed, 3, R.drawable.ic_platform_completed_failed),
    /**
     * UNKNOWN reuses step 1 and SEND's icon, so it shows like an early-step case.
     */
    UNKNOWN("未知", R.string.unknown, 1, R.drawable.ic_platform_sent),

    ;

    private final String statusName;

    private final int statusNameRes;

    private final int step;

    private final int statusImageInt;

    public final int getStep() {
        return step;
    }

    public final int getStatusNameRes() {
        return statusNameRes;
    }

    public final String getStatusName() {
        return statusName;
    }

    /**
     * Returns the statusImageInt field, even though the getter's name differs.
     */
    public final int getStatusImageRes() {
        return statusImageInt;
    }

    CaseStatus(String statusName, int statusNameRes, int step, int statusImageInt) {
        this.statusName = statusName;
        this.statusNameRes = statusNameRes;
        this.step = step;
        this.statusImageInt = statusImageInt;
    }
}
