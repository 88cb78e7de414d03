package com.velvania.shopper.events

import androidx.fragment.app.Fragment

/** Asks MainActivity to push [fragment], onto the stack of [menuId] when it isn't 0. */
class EventMessage(val fragment: Fragment, val menuId: Int = 0)
