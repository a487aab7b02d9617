/*
 * Casts a DefaultViewPortPoiLoader to ViewPortPoiLoader; an incompatible instance throws
 * ClassCastException.
 */
package com.ixtevik.android.tripplanner.map

class PoiLoaderCaster() {
    fun toPoiLoader(defaultLoadPOILocationsByViewPort: DefaultViewPortPoiLoader): ViewPortPoiLoader {
        return (defaultLoadPOILocationsByViewPort as ViewPortPoiLoader)
    }
}
