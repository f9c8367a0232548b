/*
 * Worker thread running the service's blocking download of its current downloadUrl outside the
 * thread that started it.
 */
package com.selravel.expressman.myservice;

class ApkDownloadThread extends Thread {
    final DownloadApkService service;

    ApkDownloadThread(DownloadApkService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        service.downloadApk(service.downloadUrl);
    }
}
