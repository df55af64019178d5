package app.launch

// Minimum distance in pixels a touch must travel to count as a slide
const val TOUCH_INTERVAL = 100f
