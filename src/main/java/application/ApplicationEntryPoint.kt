package application

/** The singleton component's entry points. */
interface ApplicationEntryPoint : entrypoint.ApplicationEntryPoint
