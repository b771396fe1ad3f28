package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Seat map of a film session, opened from ChooseTicketActivity once the tickets were added
 * (addTicketFilmResponse) with the film, cinema item, session and ticket counts.
 */
public class FilmGetSeatMapActivity extends BaseActivity {
    private String mNumTicket;
    private long mTotalAmount;
    private int mTotalTicket;
    private Serializable mListTicketTypeResult;
    private Serializable mFilm;
    private Serializable mItem;
    private Serializable mSessionResult;
    private Serializable mAddTicketFilmResponse;
    private Serializable mTicketCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_get_seat_map_activity);
        mNumTicket = getIntent().getStringExtra("numTicket");
        mTotalAmount = getIntent().getLongExtra("totalAmount", 0);
        mTotalTicket = getIntent().getIntExtra("totalTicket", 0);
        mListTicketTypeResult = getIntent().getSerializableExtra("listTicketTypeResult");
        mFilm = getIntent().getSerializableExtra("mFilm");
        mItem = getIntent().getSerializableExtra("item");
        mSessionResult = getIntent().getSerializableExtra("sessionResult");
        mAddTicketFilmResponse = getIntent().getSerializableExtra("addTicketFilmResponse");
        mTicketCount = getIntent().getSerializableExtra("ticketCount");
        ((TextView) findViewById(R.id.tvContent)).setText("Số vé: " + mNumTicket);
    }
}
