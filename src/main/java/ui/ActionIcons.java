/*
 * Creates five shared LambdaHolder constants once, in the static initializer. Four of them wrap
 * the ContentLambda variants and one wraps ExtraContent.INSTANCE.
 */
package ui;

import composable.LambdaHolder;

public abstract class ActionIcons {
    public static final LambdaHolder iconFive;
    public static final LambdaHolder iconFour;
    public static final LambdaHolder iconOne;
    public static final LambdaHolder iconThree;
    public static final LambdaHolder iconTwo;

    static {
        ContentLambda contentLambda = ContentLambda.firstLambda;
        // Each holder pairs its own fixed integer key with one content lambda and passes false as
        // the third argument, so readers share one instance per icon.
        iconOne = new LambdaHolder(-1281416456, contentLambda, false);
        ContentLambda contentLambda2 = ContentLambda.secondLambda;
        iconTwo = new LambdaHolder(392311407, contentLambda2, false);
        ContentLambda contentLambda3 = ContentLambda.thirdLambda;
        iconThree = new LambdaHolder(-1009850793, contentLambda3, false);
        ContentLambda contentLambda4 = ContentLambda.fourthLambda;
        iconFour = new LambdaHolder(187660192, contentLambda4, false);
        ExtraContent extraContent = ExtraContent.INSTANCE;
        iconFive = new LambdaHolder(271715116, extraContent, false);
    }
}
