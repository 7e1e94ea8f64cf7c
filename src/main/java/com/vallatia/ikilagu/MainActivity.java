package com.vallatia.ikilagu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: the list of the twenty songs. A tap opens the player, Back the exit screen.
 */
public class MainActivity extends AppCompatActivity {

    // ExitActivity finishes this screen through fa.
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fa = this;

        final String[] judul = getResources().getStringArray(R.array.judul_lagu);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, judul));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // DetailActivity reads sData in onCreate, so it is set before the start.
                DetailActivity.sData = new DataModel(position + 1, judul[position]);
                startActivity(new Intent(MainActivity.this, DetailActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit screen closes this one too, with its Exit button.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
