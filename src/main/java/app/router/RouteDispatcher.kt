/*
 * Routing handler that accepts every call and resolves its route by destination type: a new
 * instance for components, a new Fragment with arguments for fragments, or a started Activity.
 * consume marks the controller before dispatching and after it. Each helper reports a failure
 * through setResult with code 2, and calls resetRetryCount once its step has been carried out. The
 * Context given at construction must be non-null for any branch to go ahead.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import route.control.RouteController
import extras.BundleHelper
import consumer.RouteHandler
import app.log.LoggerFactory.logger
import route.RouteType

class RouteDispatcher(private val context: Context?) : RouteHandler() {

    private val tag = RouteDispatcher::class.java.simpleName

    override val priority = 0

    /**
     * Returns true for every call, so no route is refused here; the type check happens in consume.
     */
    override fun match(call: RouteController<*>): Boolean {
        return true
    }

    override fun consume(call: RouteController<*>): Any? {
        logger().debug(tag, "consume : route = $call")

        // The route or its destination may be null, and then the when below falls to its else
        // branch.
        val route = call.getRoute()
        call.markExecution()
        var result: Any? = null
        // COMPONENT and FRAGMENT give the created instance or null. ACTIVITY leaves the result
        // null. A missing or unsupported type gives Unit with status and result code 2; for
        // example, a route whose destination is null ends there.
        when (route?.destination?.type) {
            RouteType.COMPONENT -> {
                result = getComponent(call)
            }
            RouteType.ACTIVITY -> startActivity(call)
            RouteType.FRAGMENT -> {
                result = getFragment(call)
            }
            else -> {
                // 路由注册，可能有问题
                call.setStatus(2)
                call.setResult(
                    2,
                    "Route Info is null or type not support, info = ${route?.destination}"
                )
                result = Unit
            }
        }
        // Runs after whichever branch was taken, so any error a helper set with setResult is
        // already on the call.
        call.markCleanup()

        return result
    }

    /**
     * 获得一个对象实例
     *  ... 这个对象，其实并不是必须为 Fragment，任意的一个对象都是可以的 ...【】
     *
     */
    private fun getComponent(call: RouteController<*>): Any? {
        logger().debug(tag, "getComponent(path = ${call.getRoute()?.path})")
        val route = call.requireRoute()
        call.run {
            // The context is not used to build the instance, but a null one still stops creation
            // with code 2 and a null result.
            if (context == null) {
                logger().info(tag, "getComponent :: mContext is NULL!")
                setResult(2, "getComponent failed, context shouldn't be null")
                return null
            }
            val fClazz = route.destination?.clazz
            try {
                // Reflection through the no-argument constructor; a missing or inaccessible
                // constructor throws and lands in the catch below.
                val instance = fClazz?.newInstance()
                resetRetryCount()
                return instance

            } catch (e: Exception) {
                setResult(2, "getComponent exception, ${e.message}")
                logger().error(tag, "getComponent :: exp = ${e.message}")
                e.printStackTrace()
            }
        }
        return null
    }


    /**
     * 获取fragment
     */
    private fun getFragment(call: RouteController<*>): Fragment? {
        logger().debug(tag, "getFragment(path = ${call.getRoute()?.path})")
        val route = call.requireRoute()
        call.run {
            if (context == null) {
                logger().error(tag, "getFragment :: mContext is NULL!")
                setResult(2, "getFragment failed, context shouldn't be null")
                return null
            }

            try {
                val fClazz = route.destination?.clazz
                // as? turns a class that is not a Fragment into null instead of a
                // ClassCastException, and the else branch below reports that with code 2.
                val f = fClazz?.newInstance() as? Fragment
                // Route params are copied into a fresh Bundle that becomes the fragment's
                // arguments.
                f?.arguments = BundleHelper.addBundleExtras(Bundle(), route.params)

                if (f != null) {
                    resetRetryCount()

                } else {
                    logger().error(tag, "getFragment :: unable to create fragment instance")
                    setResult(
                        2,
                        "getFragment failed, unable to create fragment instance"
                    )
                }
                return f

            } catch (e: Exception) {
                setResult(2, "getFragment exception, ${e.message}")
                logger().error(tag, "getFragment :: exp = ${e.message}")
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 开始 Activity 操作
     */
    private fun startActivity(call: RouteController<*>) {
        logger().debug(tag, "startActivity(path = ${call.getRoute()?.path})")
        val route = call.requireRoute()
        call.run {
            if (context == null) {
                logger().error(tag, "startActivity :: mContext is NULL!")
                setResult(2, "context shouldn't be null")
                return
            }

            // Checked before building the Intent, so a route without a class reports "activity
            // component not found" and launches nothing.
            if (route.destination?.clazz == null) {
                setResult(2, "activity component not found")
                return
            }

            // Route params are copied into the Intent extras before either launch path.
            val intent = BundleHelper.addExtras(
                Intent(context, route.destination?.clazz),
                route.params
            )

            val info = route.resultInfo

            info?.let {
                val requestCode = info.requestCode
                val resultTo = info.receiver

                // The for-result path runs only when requestCode is not -1 and a receiver is set.
                // requestCode 100 with an Activity receiver starts for result, while requestCode
                // -1 falls through to a plain start.
                if (requestCode != -1 && resultTo != null) {
                    logger().info(tag, "startActivity :: startActivityForResult, code = $requestCode")

                    when (resultTo) {
                        is Activity -> {
                            // options reach the launch only when they are a Bundle; anything else
                            // is passed as null.
                            resultTo.startActivityForResult(intent, requestCode, info.options as? Bundle?)
                            resetRetryCount()
                        }
                        is Fragment -> {
                            resultTo.startActivityForResult(intent, requestCode, info.options as? Bundle?)
                            resetRetryCount()
                        }
                        else -> {
                            logger().error(tag, "startActivity :: startActivityForResult : resultReceiver is not set")
                            setResult(
                                2,
                                "call startActivityForResult but not set result receiver in Extra"
                            )
                        }
                    }

                    // Returning here keeps the plain start below from also launching, even when
                    // the receiver type was unsupported.
                    return
                }
            }

            logger().info(tag, "startActivity :: startActivity")
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an Activity from a Context
            // that is not an Activity, which this context may be.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            resetRetryCount()
        }
    }
}
