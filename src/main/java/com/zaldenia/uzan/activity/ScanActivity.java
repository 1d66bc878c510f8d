package com.zaldenia.uzan.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR scanner's capture screen (MainDynamicFragment sets it on the IntentIntegrator); its result goes back
 * to the caller's onActivityResult.
 */
public class ScanActivity extends CaptureActivity {
}
