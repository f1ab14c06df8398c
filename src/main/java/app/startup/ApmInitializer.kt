/*
 * Starts the APM service at app startup and fills its configuration through a tree of singleton
 * Function1 objects in place of lambdas. init logs a warning and hands ApmConfigurer to
 * ApmService.initialize. That configurer sets the top-level fields, then passes UploaderConfigurer
 * and CollectConfigurer to the nested builder calls, and CollectConfigurer in turn passes one
 * configurer to each collector. Every value is fixed in code, so changing a threshold or a host
 * list means editing the matching object.
 */
package app.startup

import android.content.Context
import api.ApiClient
import app.log.SharedLogger
import app.util.DeviceInfo
import com.ralnevan.core.ApmService
import com.ralnevan.core.config.ApmConfig
import com.ralnevan.core.config.BlockConfig
import com.ralnevan.core.config.CollectConfig
import com.ralnevan.core.config.DbConfig
import com.ralnevan.core.config.FunctionConfig
import com.ralnevan.core.config.OkHttpConfig
import com.ralnevan.core.config.StartupConfig
import com.ralnevan.core.config.UploaderConfig
import com.zaldanor.MainActivity

object ApmInitializer {
    /**
     * javaClass here is the singleton's own class, so the tag is the text "ApmInitializer".
     */
    val TAG = javaClass.simpleName
    fun init(context: Context) {
        SharedLogger.warn(TAG, "init ::")
        // ApmConfigurer is a Function1<ApmConfig, Unit>, so the object itself is passed where a
        // configuration lambda is expected.
        ApmService.initialize(context, ApmConfigurer)
    }
    object ApmConfigurer: Function1<ApmConfig, Unit> {
        override fun invoke(config: ApmConfig) {
            config.debug = false
            config.channel = "googlePlay"
            config.codeTag = "sampleapp-3.9.4"
            config.apiKey = "YOUR_APM_API_KEY"
            // When no supported ABIs are reported, an empty string is stored so the field is never
            // null.
            config.abi = DeviceInfo.getSupportedAbis() ?: ""
            config.uploader(UploaderConfigurer)
            config.collect(CollectConfigurer)
        }
        object UploaderConfigurer: Function1<UploaderConfig, Unit> {
            override fun invoke(config: UploaderConfig) {
                // The URL is plain concatenation with no separator added, so ApiClient.baseUrl
                // must already end with a slash to form a valid path.
                config.tokenServerUrl = ApiClient.baseUrl + "auth/v1/aliyun/sts"
                config.initialDelay = 3000L
                config.interval = 30_000L
            }
        }
        object CollectConfigurer: Function1<CollectConfig, Unit> {
            override fun invoke(config: CollectConfig) {
                config.startupConfig(StartupConfigurer)
                config.okHttpConfig(OkHttpConfigurer)
                config.blockConfig(BlockConfigurer)
                config.functionConfig(FunctionConfigurer)
                config.dbConfig(DbConfigurer)
            }
            object StartupConfigurer: Function1<StartupConfig, Unit> {
                override fun invoke(config: StartupConfig) {
                    config.mainActivity = MainActivity::class.java.getName()
                }
            }
            object OkHttpConfigurer: Function1<OkHttpConfig, Unit> {
                override fun invoke(config: OkHttpConfig) {
                    config.useIncludeRule = true
                    // A HashSet collapses duplicate entries and keeps no order, so the two base
                    // URLs are matched as an unordered set.
                    config.includes = hashSetOf(
                        "https://api.sampleapp.example",
                        "https://test1-api.sampleapp-test.example"
                    )
                }
            }
            object BlockConfigurer: Function1<BlockConfig, Unit> {
                override fun invoke(config: BlockConfig) {
                    config.minBlockMills = 5000L
                }
            }
            object FunctionConfigurer: Function1<FunctionConfig, Unit> {
                override fun invoke(config: FunctionConfig) {
                    // This field has the same name as the one in BlockConfigurer but belongs to
                    // FunctionConfig, so the 100 and 5000 thresholds are independent.
                    config.minBlockMills = 100L
                }
            }
            object DbConfigurer: Function1<DbConfig, Unit> {
                override fun invoke(config: DbConfig) {
                    config.minTime = 20L
                    config.tables = hashSetOf("msg", "conversation", "member", "sync_result", "video_fb")
                }
            }
        }
    }
}
