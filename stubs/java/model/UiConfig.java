/* Stand-in for UpdateAppUtils (packages update, model), which no registry serves: written from this app's calls only. */
package model;

/** The look of the update prompt; this stand-in has one look for every type. */
public class UiConfig {

    String uiType;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
