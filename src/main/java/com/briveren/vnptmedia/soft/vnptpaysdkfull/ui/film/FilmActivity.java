/*
 * Walks the user through three screens inside one scrolling list: films on show, then cities, then
 * the film's sessions in the chosen city. Each step clears the list through step() and starts a
 * gateway request through call(). Its success callback fills the list with rows or a tree, and a
 * row's click starts the next step. mFilm is set when a film is chosen and read by the session
 * step, so showSessions can only follow chooseCity. FilmGetSeatMapActivity also uses the static
 * call() for its seat and order requests.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListSessionCombineRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.ChildTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.GroupTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Cinema tickets from the wallet: the films on show, the city, then the sessions of the film there as a tree
 * (cinema chain, cinema, session); a session opens ChooseTicketActivity with the film and the session.
 */
public class FilmActivity extends BaseActivity {
    /**
     * Container that every step clears and refills; the session tree is added into it as a single
     * view.
     */
    private LinearLayout mList;
    private Film mFilm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Mua vé xem phim");
        ScrollView scroll = new ScrollView(this);
        mList = new LinearLayout(this);
        mList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mList);
        ((ViewGroup) findViewById(R.id.fragment)).addView(scroll);
        step("Phim đang chiếu");
        // The fixed request strings are passed the same way in every gateway request of this flow.
        // Each element of the returned "result" array is JSON text that Gson reads into a Film.
        call(() -> FilmServiceCommon.getListFilm(new GetListFilmRequest("get_list_film", "1.0.6", "2380", "42", "1", "")), data -> {
            JSONArray films = data.getJSONObject("getListFilmResponse").getJSONArray("result");
            for (int i = 0; i < films.length(); i++) {
                Film film = new Gson().fromJson(films.getString(i), Film.class);
                // Each row's lambda captures its own film, so a tap sets mFilm to that film before
                // the city step.
                row(film.getFilmName(), () -> chooseCity(film));
            }
        });
    }

    private void chooseCity(Film film) {
        mFilm = film;
        step(film.getFilmName() + ": chọn thành phố");
        call(() -> FilmServiceCommon.getLocation(new GetLocationRequest("get_location", "1.0.6", "2380", "42", "")), data -> {
            JSONArray locations = data.getJSONArray("locations");
            for (int i = 0; i < locations.length(); i++) {
                String id = locations.getJSONObject(i).getString("location_id");
                // The id is copied into a local so each city row keeps its own location for
                // showSessions.
                row(locations.getJSONObject(i).getString("city_name"), () -> showSessions(id));
            }
        });
    }

    /** The film's sessions in the city, grouped by cinema chain and cinema. */
    private void showSessions(String locationId) {
        step(mFilm.getFilmName() + ": lịch chiếu");
        call(() -> FilmServiceCommon.getListSession(new GetListSessionCombineRequest("get_list_session", "1.0.6", "2380", "42",
                String.valueOf(mFilm.getFilmId()), locationId, "")), data -> {
            JSONArray sessions = data.getJSONObject("getListSessionCombineResponse").getJSONArray("result");
            // An empty result shows one row with no click listener and builds no tree.
            if (sessions.length() == 0) {
                row("Phim chưa có suất chiếu tại thành phố này.", null);
                return;
            }
            TreeNode root = TreeNode.root();
            // Keeps one node per chain (by parent cinema id) and one per cinema (by cinema name),
            // in first-seen order. Sessions of the same cinema therefore collect under one node,
            // whatever order the answer lists them in.
            Map<Integer, TreeNode> chains = new LinkedHashMap<>();
            Map<String, TreeNode> cinemas = new LinkedHashMap<>();
            for (int i = 0; i < sessions.length(); i++) {
                SessionResult session = new Gson().fromJson(sessions.getString(i), SessionResult.class);
                CinemaInfo cinema = session.getCinemaInfo();
                TreeNode chain = chains.get(cinema.getPCinemaId());
                if (chain == null) {
                    // The chain name comes from the shared name table; when the table has no entry
                    // for the id, the cinema's own name is shown instead.
                    String name = FilmServiceCommon.getCinemaName().get(cinema.getPCinemaId());
                    chain = new TreeNode(new GroupTreeHolder.IconTreeItem(cinema.getPCinemaLogo(), name != null ? name : cinema.getCinemaName()))
                            .setViewHolder(new GroupTreeHolder(this));
                    chains.put(cinema.getPCinemaId(), chain);
                    root.addChild(chain);
                }
                TreeNode place = cinemas.get(cinema.getCinemaName());
                if (place == null) {
                    place = new TreeNode(new ChildTreeHolder.IconTreeItem(cinema)).setViewHolder(new ChildTreeHolder(this));
                    cinemas.put(cinema.getCinemaName(), place);
                    chain.addChild(place);
                }
                SecondLevelTreeHolder.IconTreeItem item = new SecondLevelTreeHolder.IconTreeItem(session);
                // Only session leaves get a click listener; chain and cinema nodes just group
                // them.
                place.addChild(new TreeNode(item).setViewHolder(new SecondLevelTreeHolder(this)).setClickListener((node, value) -> {
                    Intent intent = new Intent(this, ChooseTicketActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("film", mFilm);
                    // startDate is the session time up to its first space, so a time written "D T"
                    // passes "D".
                    intent.putExtra("startDate", session.getSessionTime().split(" ")[0]);
                    startActivity(intent);
                }));
            }
            AndroidTreeView tree = new AndroidTreeView(this, root);
            mList.addView(tree.getView());
            // Expanded after the tree is built, so every chain, cinema and session shows without
            // tapping.
            tree.expandAll();
        });
    }

    /**
     * Clears the previous step's rows and sets the heading, so each step starts with an empty
     * list.
     */
    private void step(String title) {
        mList.removeAllViews();
        ((TextView) findViewById(R.id.tvContent)).setText(title);
    }

    private void row(String text, Runnable onClick) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        // A null onClick gives a plain label, as used for the no-session message.
        if (onClick != null) {
            row.setOnClickListener(v -> onClick.run());
        }
        mList.addView(row);
    }

    /**
     * Like a consumer, but allowed to throw. JSON getters can fail inside it, and call() turns
     * that into the error dialog.
     */
    interface Answer {
        void accept(JSONObject data) throws Exception;
    }

    /** Runs a gateway call off the main thread; a "101" answer goes to onData, anything else to an error dialog. */
    private void call(Callable<String> request, Answer onData) {
        call(this, request, onData);
    }

    /**
     * Static so other activities can run requests with their own activity as the dialog's owner.
     * The request runs in AsyncTask's background step, and the answer is handled back on the main
     * thread.
     */
    static void call(Activity activity, Callable<String> request, Answer onData) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Any exception from the request becomes a null result, handled below like an
                    // unreadable answer.
                    return request.call();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                String message = "Không tải được dữ liệu, vui lòng thử lại.";
                try {
                    // A null result makes this constructor throw, which lands in the catch with
                    // the generic message still set.
                    JSONObject response = new JSONObject(result);
                    // Only errorCode "101" counts as success. An exception thrown inside onData
                    // also lands in the catch, after the message was set but before it could be
                    // replaced, so it shows the generic text.
                    if ("101".equals(response.optString("errorCode"))) {
                        onData.accept(response);
                        return;
                    }
                    // The server's errorDescription replaces the generic text when present,
                    // otherwise the generic text stays.
                    message = response.optString("errorDescription", message);
                } catch (Exception e) {
                    // no answer or an unreadable one: the message above
                }
                // The button's closure does nothing more than the dialog itself does, so the user
                // stays on the current step.
                new AwesomeErrorDialog(activity).setTitle("Thông Báo").setMessage(message)
                        .setButtonText(activity.getString(R.string.dialog_ok_button))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
            }
        }.execute();
    }
}
