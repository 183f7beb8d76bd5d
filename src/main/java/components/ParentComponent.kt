package components

/**
 * The component a [ChildComponent] is made for (app.di.DefinitionFactory kind 3).
 */
interface ParentComponent
