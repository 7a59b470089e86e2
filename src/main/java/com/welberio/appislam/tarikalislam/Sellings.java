package com.welberio.appislam.tarikalislam;

import android.support.v7.app.AppCompatActivity;

/**
 * Screen that adkar2's menu item opens.
 */
public class Sellings extends AppCompatActivity {
}
