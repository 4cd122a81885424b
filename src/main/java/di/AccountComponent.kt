package di

/** The signed-in account's component, as the login result hands its builder on. */
interface AccountComponent {
    interface Builder
}
