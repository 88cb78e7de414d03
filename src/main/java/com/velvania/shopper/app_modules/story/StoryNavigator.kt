package com.velvania.shopper.app_modules.story

/** Moves the stories pager when a story's last (first) item is passed. */
interface StoryNavigator {
    fun onNextPage()
    fun onPreviousPage()
}
