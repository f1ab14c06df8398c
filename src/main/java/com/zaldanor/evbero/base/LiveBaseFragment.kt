package com.zaldanor.evbero.base

import com.core.uikit.containers.BaseFragment

/**
 * Base of the party and CP room screens (NorviTraFragment, CpLiveFragment): a full-screen page
 * with the common page tracking of [BaseFragment]; each room supplies its name and title.
 */
abstract class LiveBaseFragment : BaseFragment()
