/*
 * Stand-in for Flutter's FlutterFragment: shows an empty view where Flutter would draw, and gives
 * the engine of its host FlutterFragmentActivity.
 */
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public FlutterEngine getFlutterEngine() {
        return getActivity() instanceof FlutterFragmentActivity
                ? ((FlutterFragmentActivity) getActivity()).getFlutterEngine() : null;
    }
}
