package com.huawei.hms.support.api.game;

import android.content.Intent;

import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in for HMS's certification answer: its status, whose resolution is the certification
 * page.
 */
public class CertificateIntentResult {
    private final Status status;

    public CertificateIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public Intent getCertificationIntent() {
        return status.getResolution();
    }
}
