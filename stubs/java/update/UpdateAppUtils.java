/* Stand-in for UpdateAppUtils (packages update, model), which no registry serves: written from this app's calls only. */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;

import com.blankj.utilcode.util.ActivityUtils;
import com.brivatia.industry.util.VersionUtil;

import model.UiConfig;
import model.UpdateConfig;

/**
 * Asks on the foreground screen whether to update; on "update" the app's VersionUtil downloads the apk
 * (DownloadUtil) and hands it to the system installer.
 */
public class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private String apkUrl;
    private String title;
    private String content;
    private UpdateConfig updateConfig = new UpdateConfig();

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * This stub ignores the UiConfig; the library styles its update dialog from it.
     */
    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!updateConfig.isForce())
                .setPositiveButton("立即更新", null);
        if (updateConfig.getNotifyImgRes() != 0) {
            builder.setIcon(updateConfig.getNotifyImgRes());
        }
        if (!updateConfig.isForce()) {
            builder.setNegativeButton("暂不更新", null);
        }
        AlertDialog dialog = builder.show();
        // the dialog stays open: its button shows the download's progress; the app's own download
        // (VersionUtil, DownloadUtil) hands the apk to the installer
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(v -> {
            button.setEnabled(false);
            VersionUtil.downloadApk(activity, apkUrl, null, button);
        });
    }
}
