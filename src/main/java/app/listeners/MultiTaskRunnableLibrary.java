// Google Mobile Ads / measurement internals (obfuscated W3.*) merged by R8 into MultiTaskRunnable; kept out of the build.
            case 1: {
                ((W3.B2_2) target).n();
                // Each branch casts target to the type it expects; a target of another type throws
                // ClassCastException.
                return;
            }
            case 2: {
                W3.Q0_2 service = ((W3.y3_2) target).a;
                W3.Q0_2.i(service.Q);
                service.Q.l((Long) W3.P_2.D.a(null));
                return;
            }
