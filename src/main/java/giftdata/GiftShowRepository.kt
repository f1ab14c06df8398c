package giftdata

/**
 * The data source the gift panel hands to its show presenter; the presenter loads boxes, banner,
 * level and progress through GiftPanelRepository, so nothing is read from here yet.
 */
class GiftShowRepository
