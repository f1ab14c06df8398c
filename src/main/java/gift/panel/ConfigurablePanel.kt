package gift.panel

/**
 * 可配置面板接口，扩展PanelController
 */
interface ConfigurablePanel : PanelController
