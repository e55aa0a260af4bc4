// Stand-in for the Mobile Ads SDK's close button padding and size, in dp.
package adconfig;

public final class CloseButtonPadding {

    public final int left;
    public final int right;
    public final int bottom;
    public final int size;

    public CloseButtonPadding(int left, int right, int bottom, int size) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.size = size;
    }
}
