/*
 * Activity that shows one SolarExplain at a time and steps backwards or forwards through the solar
 * terms. It starts with 小寒 of the current year. Each later fetch takes the year and name of the
 * term on screen, and all three LiveData streams render through show.
 */
package calendar.viewmodel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ComponentActivity;

import com.csclarn.quick.R;

import java.util.Calendar;

import calendar.model.SolarExplain;

/**
 * The launcher screen: one solar term's explanation, with previous and next to walk the terms.
 */
public class ClickHost extends ComponentActivity {
    private SolarExplainViewModel viewModel;
    private TextView explainView;
    private SolarExplain shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_host);
        explainView = findViewById(R.id.explain);
        viewModel = new SolarExplainViewModel(getApplication());
        // Whichever of the three results arrives last decides what is on screen and which term the
        // buttons step from.
        viewModel.getAllExplain().observe(this, this::show);
        viewModel.getPreExplain().observe(this, this::show);
        viewModel.getNextExplain().observe(this, this::show);
        findViewById(R.id.previous).setOnClickListener(new ClickDelegate(this));
        findViewById(R.id.next).setOnClickListener(new ClickDispatcher(this));
        viewModel.fetchSolarExplain(Calendar.getInstance().get(Calendar.YEAR), "小寒");
    }

    private void show(SolarExplain solarExplain) {
        // Stored so the buttons step from the displayed term. A missing explanation appears as the
        // text null.
        shown = solarExplain;
        explainView.setText(solarExplain.getYear() + " " + solarExplain.getName() + "\n"
                + solarExplain.getExplanation());
    }

    public static void onDelegateClick(ClickHost host, View view) {
        // Clicks that come before the first result has arrived are ignored.
        if (host.shown != null) {
            host.viewModel.fetchPreSolarExplain(host.shown.getYear(), host.shown.getName());
        }
    }

    public static void onDispatcherClick(ClickHost host, View view) {
        if (host.shown != null) {
            host.viewModel.fetchNextSolarExplain(host.shown.getYear(), host.shown.getName());
        }
    }
}
