package com.member.detail

import mn.a_2

/**
 * Carries the Int type so injection can resolve "pos".
 */
internal class PosTypeToken : a_2<Int>()
