// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

/** The app's image loader; the service page loads the product card's picture through it. */
public interface UnicornImageLoader {

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
