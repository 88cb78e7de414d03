package com.velvania.shopper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velvania.storeexpress.R

/**
 * One back stack of fragments per bottom menu tab, shown in MainActivity's R.id.main_container, plus the order in
 * which the tabs were visited (back at a tab's root goes to the tab visited before).
 */
class BackStackManager(private val fragmentManager: FragmentManager) {

    class Stacks {
        internal val stacks = LinkedHashMap<Int, ArrayList<Fragment>>()

        fun getStack(menuId: Int): List<Fragment>? = stacks[menuId]
    }

    private val stacks = Stacks()
    private val menuStack = ArrayList<Int>()

    private val currentMenuId: Int
        get() = menuStack.lastOrNull() ?: R.id.home

    fun getStacks(): Stacks? = stacks

    fun getStackSize(menuId: Int): Int = stacks.getStack(menuId)?.size ?: 0

    fun getMenuStackSize(): Int = menuStack.size

    fun clear() {
        stacks.stacks.clear()
        menuStack.clear()
    }

    fun addRootFragment(fragment: Fragment, menuId: Int) {
        stacks.stacks[menuId] = arrayListOf(fragment)
        add(fragment)
    }

    /** Records that the menu selection went from previousMenuId to selectedMenuId. */
    fun switchMenu(previousMenuId: Int, selectedMenuId: Int) {
        if (menuStack.isEmpty()) menuStack.add(previousMenuId)
        menuStack.remove(selectedMenuId)
        menuStack.add(selectedMenuId)
    }

    fun showMenu(menuId: Int) {
        val transaction = fragmentManager.beginTransaction()
        stacks.stacks.forEach { (id, stack) ->
            stack.forEach { if (id == menuId && it === stack.last()) transaction.show(it) else transaction.hide(it) }
        }
        transaction.commit()
    }

    fun pushFragment(fragment: Fragment) = pushFragment(fragment, currentMenuId)

    fun pushFragment(fragment: Fragment, menuId: Int) {
        stacks.stacks.getOrPut(menuId) { ArrayList() }.add(fragment)
        add(fragment)
        showMenu(currentMenuId)
    }

    fun popFragment(menuId: Int) {
        val stack = stacks.stacks[menuId] ?: return
        if (stack.size > 1) {
            fragmentManager.beginTransaction().remove(stack.removeAt(stack.size - 1)).commit()
            showMenu(currentMenuId)
        }
    }

    /** Leaves the current menu; answers the menu to go back to. */
    fun popMenu(): Int {
        if (menuStack.isNotEmpty()) menuStack.removeAt(menuStack.size - 1)
        return currentMenuId
    }

    private fun add(fragment: Fragment) {
        fragmentManager.beginTransaction().add(R.id.main_container, fragment).commit()
    }
}
