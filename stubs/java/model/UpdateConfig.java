/* Stand-in for UpdateAppUtils (packages update, model), which no registry serves: written from this app's calls only. */
package model;

/** How update.UpdateAppUtils prompts: forced or not, and the prompt's icon. */
public class UpdateConfig {

    boolean checkWifi;
    boolean needCheckMd5;
    private int notifyImgRes;
    private boolean force;
    boolean thisTimeShow;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    /** A forced update has no cancel button and cannot be dismissed. */
    public void setForce(boolean force) {
        this.force = force;
    }

    public void setThisTimeShow(boolean thisTimeShow) {
        this.thisTimeShow = thisTimeShow;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }

    public boolean isForce() {
        return force;
    }
}
