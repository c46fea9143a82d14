/*
 * Declares an activity subclass with no added members.
 */
package cn.jalmerel.bidding.service;

import androidx.appcompat.app.AppCompatActivity;

public class SportsActivity extends AppCompatActivity {
}
