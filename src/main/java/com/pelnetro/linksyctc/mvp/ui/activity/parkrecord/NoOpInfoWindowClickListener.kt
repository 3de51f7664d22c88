package com.pelnetro.linksyctc.mvp.ui.activity.parkrecord

import com.baidu.mapapi.map.InfoWindow

// Click listener for the park name bubble; does nothing.
internal object NoOpInfoWindowClickListener : InfoWindow.OnInfoWindowClickListener {
  /**
   * Passed to InfoWindow in initMap, so taps on the bubble have no effect.
   */
  override fun onInfoWindowClick() {
  }
}
