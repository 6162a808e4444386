/*
 * Declares the single entry point that fills a DownloadVideoService's injected members from the
 * application graph.
 */
package com.welmeren.common.di.component;

import com.welmeren.common.service.DownloadVideoService;

public interface DownloadVideoServiceComponent {

    void inject(DownloadVideoService downloadVideoService);
}
