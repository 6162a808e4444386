/*
 * Receives the carousel's page count and the real selected index.
 */
package com.welmeren.sscomponents;

public interface SSPaginationView {
    void setSelectedPage(int position);

    void setPageCount(int count);
}
