// Stand-in for Play services' SupportMapFragment (the map is drawn by the Play services app, which no
// device here has): its view is a plain placeholder, one colour with a mark at the map's centre, that
// a finger drags to move the centre; getMapAsync hands over the GoogleMap on the main thread once the
// view exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new Placeholder(inflater.getContext(), map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handOver();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (getView() != null) handOver();
    }

    private void handOver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (!waiting.isEmpty()) waiting.remove(0).onMapReady(map);
            }
        });
    }

    static final class Placeholder extends View {

        private final GoogleMap map;
        private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX;
        private float lastY;

        Placeholder(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            mark.setColor(Color.rgb(211, 47, 47));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.rgb(220, 232, 208));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 8 * getResources().getDisplayMetrics().density, mark);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!map.getUiSettings().isScrollGesturesEnabled()) return false;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                float density = getResources().getDisplayMetrics().density;
                map.drag((event.getX() - lastX) / density, (event.getY() - lastY) / density);
            }
            lastX = event.getX();
            lastY = event.getY();
            if (action == MotionEvent.ACTION_UP) map.settle();
            return true;
        }
    }
}
