/*
 * Inflates the home layout and sends taps on the bus image button and on the outer card to one
 * callback supplied by the host. The host must call setOnButtonClickListener before the user can
 * tap, because onClick calls the stored listener directly.
 */
package com.fentanor.com.fentanor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.fentanor.com.fentanor.R;

public class HomeFragment extends Fragment implements View.OnClickListener {
    ImageButton imgBtnbus;
    CardView cardView;
    OnButtonClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        imgBtnbus =  (ImageButton) rootView.findViewById(R.id.imageButtonBus);
        cardView = (CardView) rootView.findViewById(R.id.card_view_outer);
        imgBtnbus.setOnClickListener(this);
        cardView.setOnClickListener(this);
        return rootView;
    }
    /**
     * Callback the host implements to react to either tappable view.
     */
    public interface OnButtonClickListener {
        public void OnButtonClick(View v);
    }
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The clicked view itself is passed on, so the receiver can tell the bus button from the
        // card by its id.
        listener.OnButtonClick(view);
    }
}
