// Stand-in for Google Maps' map (MapView + GoogleMap): the whole world in equirectangular projection
// (x = longitude -180..180, y = latitude 90..-90). A tap becomes a latitude/longitude for the click listener;
// the marked point is drawn as a dot.
package mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class PlainMapView extends View {

    public interface OnMapClickListener {
        void onMapClick(double latitude, double longitude);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMapClickListener clickListener;
    private boolean marked;
    private double markLatitude;
    private double markLongitude;

    public PlainMapView(Context context) {
        super(context);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.clickListener = listener;
    }

    public void mark(double latitude, double longitude) {
        this.marked = true;
        this.markLatitude = latitude;
        this.markLongitude = longitude;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && this.clickListener != null) {
            // The tap maps to latitude linearly here, unlike Google Maps, which draws in Mercator
            // projection. A tap on the same point of the view therefore gives a different latitude
            // than on the real map, except at the centre, which gives 0, 0.
            double longitude = event.getX() / getWidth() * 360d - 180d;
            double latitude = 90d - event.getY() / getHeight() * 180d;
            this.clickListener.onMapClick(latitude, longitude);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(170, 200, 230));
        this.paint.setColor(Color.GRAY);
        canvas.drawLine(0, h / 2f, w, h / 2f, this.paint);
        canvas.drawLine(w / 2f, 0, w / 2f, h, this.paint);
        if (this.marked) {
            float x = (float) ((this.markLongitude + 180d) / 360d * w);
            float y = (float) ((90d - this.markLatitude) / 180d * h);
            this.paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 8f * getResources().getDisplayMetrics().density, this.paint);
        }
    }
}
