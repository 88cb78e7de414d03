/*
 * Checks that events posted on the app's EventBus reach subscribers, through each entry point the
 * app uses: listen and observe, post and publish, EventBusCompanion, INSTANCE and the RxBus import
 * alias. Before each test the io scheduler is swapped for trampoline, so work subscribed on io
 * runs at once on the test thread. Work observed on the main thread is queued on Robolectric's
 * main looper, so most tests call idleMain before asserting. Every subscription goes into
 * compositeDisposable, which tearDown clears before it resets the Rx plugins.
 */
package com.velvania.shopper.events

import android.os.Looper
import android.view.View
import com.velvania.shopper.event.LicenseExpiredEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.rx.OrderEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.velvania.shopper.events.EventBus as RxBus

/**
 * The posters (LoginActivity, AddBasketDialogFragment, LoginPresenter, ShowcaseFragment, ProductGalleryFragment,
 * NewGetOrderActivity, OrderDetailFragment) and listeners (MainActivity, BaseFragment, OrderDetailFragment,
 * NewGetOrderActivity) don't compile yet: each test posts and listens with exactly the forms those classes use.
 * (OrderSelectedEvent, NewGetOrderActivity's answer to OrderDetailFragment, waits for OrderItem to compile.)
 */
@RunWith(RobolectricTestRunner::class)
class EventBusTest {
    /**
     * Holds the test's subscriptions so tearDown can dispose them and they do not outlive the
     * test.
     */
    private val compositeDisposable = CompositeDisposable()

    @Before
    fun ioOnTheTestThread() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() {
        compositeDisposable.clear()
        RxJavaPlugins.reset()
    }

    /**
     * Runs the tasks queued on the paused main looper, which is where observeOn(mainThread)
     * delivers events.
     */
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loginFromLoginActivityReachesMainActivityAndBaseFragment() {
        val heard = mutableListOf<String>()
        // listen is subscribed with an error handler; observe, below, is subscribed with only a
        // success handler.
        compositeDisposable.add(EventBus.listen(LoginStatusEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.login && it.requestCode == 88972) heard += "main" }, { }))
        compositeDisposable.add(EventBus.observe(LoginStatusEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { heard += "fragment ${it.login} ${it.code}" })

        EventBus.post(LoginStatusEvent(true, 88972))
        idleMain()

        // Both subscribers heard the single event, one as "main" because the login flag and
        // requestCode match, one as the fragment entry.
        assertEquals(listOf("main", "fragment true 88972"), heard)
    }

    @Test
    fun cartCountFromEachPosterReachesMainActivity() {
        val counts = mutableListOf<Pair<Double, Boolean>>()
        compositeDisposable.add(EventBus.listen(CartCountChangedEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ counts += it.data.count to it.data.showGoCartDialog }, { }))

        // Four posting forms, each expected to arrive once and in posting order.
        EventBus.EventBusCompanion.post(CartCountChangedEvent(CartCountChangeData(3.0, true)))  // AddBasketDialogFragment
        EventBus.INSTANCE.post(CartCountChangedEvent(CartCountChangeData(4.0, false)))  // LoginPresenter
        RxBus.publish(CartCountChangedEvent(CartCountChangeData(5.0, false)))  // ShowcaseFragment
        // The expected list gives true for this event, so the one-argument CartCountChangeData
        // yields showGoCartDialog true.
        RxBus.post(CartCountChangedEvent(CartCountChangeData(6.0)))  // ProductGalleryFragment
        idleMain()

        assertEquals(listOf(3.0 to true, 4.0 to false, 5.0 to false, 6.0 to true), counts)
    }

    @Test
    fun orderEventFromOrderDetailReachesTheOrderList() {
        var pendingOrderId = ""
        // Here subscribeOn is the main thread, so the subscription itself is queued on the main
        // looper, and observeOn(io) delivers synchronously.
        compositeDisposable.add(RxBus.listen(OrderEvent::class.java).observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe { pendingOrderId = it.orderId })
        // Idling first makes the queued subscription take effect. Without it, the publish below
        // would find no subscriber.
        idleMain()

        RxBus.publish(OrderEvent("7"))

        // No idle is needed after publishing, because delivery on the trampolined io scheduler has
        // already happened.
        assertEquals("7", pendingOrderId)
    }

    @Test
    fun licenceExpiredFromShowcaseShowsMainActivityOverlay() {
        // The view starts GONE, so a VISIBLE result can only come from the subscriber handling an
        // expired-licence event.
        val overlayLayout = View(RuntimeEnvironment.getApplication()).apply { visibility = View.GONE }
        compositeDisposable.add(EventBus.listen(LicenseExpiredEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isExpired) overlayLayout.visibility = View.VISIBLE }, { }))

        RxBus.publish(LicenseExpiredEvent(true))
        idleMain()

        assertEquals(View.VISIBLE, overlayLayout.visibility)
    }
}
