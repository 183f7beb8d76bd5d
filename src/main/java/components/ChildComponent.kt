package components

/**
 * A component bound to its parent; app.di.DefinitionFactory kind 3 makes one for the given parent.
 */
class ChildComponent(val parent: ParentComponent)
