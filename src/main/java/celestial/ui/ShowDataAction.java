/*
 * Clears mainActivity.adGate, then opens the data screen via onButtonShowDataClicked, passing null
 * because that method never reads its view.
 */
package celestial.ui;

public final class ShowDataAction extends d.b_2 {

    public final AdHandler activity;

    public ShowDataAction(AdHandler activity) {
        super(7);

        this.activity = activity;
    }

    @Override
    public final void m() {
        this.activity.mainActivity.adGate = null;
        this.activity.mainActivity.onButtonShowDataClicked(null);
    }

}
