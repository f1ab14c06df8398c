/*
 * Enumerates the two AI processing kinds: face and human.
 */
package app.ai.processor

/**
 * ai处理类型
 */
enum class AiProcessorType {
    AI_FACE_PROCESSOR, AI_HUMAN_PROCESSOR
}
