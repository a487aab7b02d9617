/*
 * Pairs a region with a list of cell ids and a separate cell count.
 */
package com.ixtevik.android.tripplanner.map

import com.elrilin.android.common.model.Region

class CellRegion(val cellIds: List<String>, val region: Region, val cellCount: Int)
