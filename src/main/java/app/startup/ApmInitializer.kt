package app.startup

import android.content.Context
import app.log.Logging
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
    val TAG = javaClass.simpleName
    fun init(context: Context) {
        Logging.warn(TAG, "init ::")
        ApmService.initialize(context, ApmConfigurer)
    }
    /**
     * Each configurer is a stateless singleton passed where the APM library expects a lambda over
     * its config type.
     */
    object ApmConfigurer: Function1<ApmConfig, Unit> {
        override fun invoke(config: ApmConfig) {
            config.setDebug(false)
            config.setChannel("googlePlay")
            config.setCodeTag("sampleapp-3.9.4")
            config.setApiKey("YOUR_APM_API_KEY")
            // Reports the device's supported ABIs, so native crash data can be matched to the
            // right architecture.
            config.setAbi(DeviceInfo.getSupportedAbis())
            config.uploader(UploaderConfigurer)
            config.collect(CollectConfigurer)
        }
        object UploaderConfigurer: Function1<UploaderConfig, Unit> {
            override fun invoke(config: UploaderConfig) {
                config.setTokenServerUrl("https://api.sampleapp.example/auth/v1/aliyun/sts")
                // Uploads begin 3000 ms after init and then repeat every 30000 ms (30 s).
                config.setInitialDelay(3000L)
                config.setInterval(30_000L)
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
            /**
             * The main activity's class name is passed so startup timing can be tied to that
             * activity.
             */
            object StartupConfigurer: Function1<StartupConfig, Unit> {
                override fun invoke(config: StartupConfig) {
                    config.setMainActivity(MainActivity::class.java.getName())
                }
            }
            object OkHttpConfigurer: Function1<OkHttpConfig, Unit> {
                override fun invoke(config: OkHttpConfig) {
                    // With the include rule on, only requests whose URLs match one of these
                    // prefixes are collected.
                    config.setUseIncludeRule(true)
                    config.setIncludes(listOf(
                        "https://api.sampleapp.example",
                        "https://test1-api.sampleapp-test.example")
                    )
                }
            }
            object BlockConfigurer: Function1<BlockConfig, Unit> {
                override fun invoke(config: BlockConfig) {
                    // Main thread stalls shorter than 5000 ms (5 s) are not reported as blocks.
                    config.setMinBlockMills(5000L)
                }
            }
            object FunctionConfigurer: Function1<FunctionConfig, Unit> {
                override fun invoke(config: FunctionConfig) {
                    // The threshold here is 100 ms, far lower than the block threshold above.
                    config.setMinBlockMills(100L)
                }
            }
            object DbConfigurer: Function1<DbConfig, Unit> {
                override fun invoke(config: DbConfig) {
                    // Queries under 20 ms are ignored, and only the listed tables are watched.
                    config.setMinTime(20L)
                    config.setTables(listOf("msg", "conversation", "member", "sync_result", "video_fb"))
                }
            }
        }
    }
}
