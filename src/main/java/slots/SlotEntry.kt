/*
 * Defines an extendable, module-only subtype of BaseSlot that adds no members.
 */
package slots

/**
 * Constructing it calls BaseSlot's no-argument constructor.
 */
internal open class SlotEntry : BaseSlot()
