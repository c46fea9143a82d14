/*
 * Declares an activity with no behaviour beyond AppCompatActivity's.
 */
package cn.jalmerel.bidding.service;

import androidx.appcompat.app.AppCompatActivity;

public class SinglePixelActivity extends AppCompatActivity {
}
